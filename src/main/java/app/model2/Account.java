/*
 * Public, mutable data holder for an account's identity, contact, session and locale fields.
 */
package app.model2;

import app.decode.StringDecoder;

public class Account {
    public String userId;
    public String email;
    public String phone;
    public String token;
    public String sessionId;
    public String region;
    public String language;

    @Override
    public String toString() {
        // Each value is followed by a quote character and the text closes with a brace; null
        // fields print as the word null. The token and session id are part of the result, so the
        // string carries them wherever it is printed.
        return StringDecoder.decode("") + userId + '\'' +
                StringDecoder.decode("") + email + '\'' +
                StringDecoder.decode("") + phone + '\'' +
                StringDecoder.decode("") + token + '\'' +
                StringDecoder.decode("") + sessionId + '\'' +
                StringDecoder.decode("") + region + '\'' +
                StringDecoder.decode("") + language + '\'' +
                '}';
    }
}
