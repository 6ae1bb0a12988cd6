// Stand-in for the Unity engine host (com.unity3d.player.UnityPlayerActivity, not served): it only logs its start;
// no player, no engine.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i("UnityPlayerActivity", "Unity stand-in created, no player started");
    }
}
