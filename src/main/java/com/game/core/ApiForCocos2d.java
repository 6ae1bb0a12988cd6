/*
 * Lazily created singleton for storage queries; each call builds a fresh StatFs on the data
 * directory, so results reflect space at call time.
 */
package com.game.core;

import android.os.Environment;
import android.os.StatFs;

/**
 * Storage queries for Lua. Sizes are in megabytes of the data partition, where the game keeps its
 * files and downloads.
 */
public class ApiForCocos2d
{
    /**
     * 1,048,576 bytes; integer division truncates, so 1.9 MB free reports 1.
     */
    private static final long MB = 1024 * 1024;

    private static ApiForCocos2d instance = null;
    public static ApiForCocos2d getInstance()
    {
        if(instance == null){
            instance = new ApiForCocos2d();
        }
        return instance;
    }

    /** 剩余空间(MB) */
    public long freeSpace()
    {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / MB;
    }

    /** 总空间(MB) */
    public long totalSpace()
    {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / MB;
    }
}
