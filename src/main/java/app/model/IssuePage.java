/*
 * A page of ticket entries, each with title, numeric type and status, content and creation time.
 */
package app.model;

import java.util.List;

public class IssuePage {

    public List<Item> items;

    public static class Item {
        public String title;
        public int    type;
        public String content;
        public int    status;
        public String createTime;
    }


}
