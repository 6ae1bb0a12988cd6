/*
 * getInstance creates one shared instance on first use. setPlugin replaces any earlier plugin, so
 * getPlugin returns whichever was set last.
 */
package com.quavedor.mediator;

/**
 * Holds the channel plugin that the app hands in; XLUser asks it for the plugin once.
 */
public class PluginFactory {

    private static PluginFactory instance;
    private ISDK plugin;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void setPlugin(ISDK plugin) {
        this.plugin = plugin;
    }

    /**
     * The plugin handed in, or null when there is none.
     */
    public ISDK getPlugin() {
        return plugin;
    }
}
