/*
 * Parsed issue-type response: name/value items, a message that becomes typeId, and a total that
 * becomes photoLimit.
 */
package app.model;

import java.util.List;

public class IssueList {

    public int total;
    public String message;

    public List<IssueItem> items;

    public static class IssueItem {
        public String name;
        public String value;

    }
}
