/*
 * Robolectric shadow for GameHelper's native Lua bridge. Each nativeCallLuaFunc call is appended
 * to a static list, which tests read and clear themselves.
 */
package com.game.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Plays the engine's native Lua side: records each callLuaFunction answer as "funcName|result|data". */
@Implements(GameHelper.class)
public class ShadowGameHelper
{
    /**
     * Static and never cleared here, so every user must clear it between runs.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void nativeCallLuaFunc(String funcName, int result, String data)
    {
        calls.add(funcName + "|" + result + "|" + data);
    }
}
