// Stand-in for the Cocos2d-x engine host (org.cocos2dx.lib.Cocos2dxActivity, not served): it only logs its start;
// no GL surface, no engine, no Lua.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity
{
    protected static final String TAG = "Cocos2dxActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "Cocos2d-x stand-in: " + getClass().getName() + " created, no engine started");
    }
}
