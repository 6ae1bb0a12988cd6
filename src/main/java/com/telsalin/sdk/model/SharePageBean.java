/*
 * Carries the server's answer about which share targets are open: one entry each for Twitter,
 * Discord and Facebook, and each entry has a status and a url. ShareActivity receives it in
 * ShareResultListener.onSuccess and keeps it in sharePage. It shows a target's button only when
 * that entry's status equals a decoded constant, and on click it opens or shares that entry's url.
 * toString joins decoded labels with each nested entry's own toString output.
 */
package com.telsalin.sdk.model;

import app.decode.StringDecoder;

public class SharePageBean {
    /**
     * ShareActivity reads these through the getters and then reads status and url from the
     * returned object, so each of the three entries must be set before it is read there.
     */
    public TwitterShare twitter;
    public DiscordShare discord;
    public FacebookShare facebook;

    public FacebookShare getFacebook() {
        return facebook;
    }

    public DiscordShare getDiscord() {
        return discord;
    }

    public TwitterShare getTwitter() {
        return twitter;
    }

    public void setDiscord(DiscordShare discord) {
        this.discord = discord;
    }

    public void setFacebook(FacebookShare facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(TwitterShare twitter) {
        this.twitter = twitter;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") +
                twitter +
                StringDecoder.decode("") +
                discord +
                StringDecoder.decode("") +
                facebook +
                '}';
    }

    /**
     * All three nested entry classes have the same shape: status decides whether ShareActivity
     * shows the matching button, and url is the link it opens or shares when that button is
     * clicked.
     */
    public static class DiscordShare {
        public String status;
        public String url;

        @Override
        public String toString() {
            // Two of the appended values are the null literal, so the text always contains "null"
            // twice before the status and url values.
            return StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    status +
                    '\'' +
                    StringDecoder.decode("") +
                    url +
                    '\'' +
                    '}';
        }
    }

    public static class FacebookShare {
        public String status;
        public String url;

        @Override
        public String toString() {
            return StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    status +
                    '\'' +
                    StringDecoder.decode("") +
                    url +
                    '\'' +
                    '}';
        }
    }

    public static class TwitterShare {
        public String status;
        public String url;

        @Override
        public String toString() {
            return StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    null +
                    '\'' +
                    StringDecoder.decode("") +
                    status +
                    '\'' +
                    StringDecoder.decode("") +
                    url +
                    '\'' +
                    '}';
        }
    }
}
