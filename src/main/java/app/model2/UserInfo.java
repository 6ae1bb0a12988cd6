/*
 * Public holder for a user's id, nickname and avatar.
 */
package app.model2;

import app.decode.StringDecoder;

public class UserInfo {
    public String userId, nickname, avatar;

    @Override
    public String toString() {
        // Each value is followed by a quote character; null fields print as null.
        return StringDecoder.decode("") + userId + '\'' +
                StringDecoder.decode("") + nickname + '\'' +
                StringDecoder.decode("") + avatar + '\'' +
                '}';
    }
}
