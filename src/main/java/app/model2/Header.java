/*
 * Holder for a single string value.
 */
package app.model2;

public class Header {
    public String value;
}
