/*
 * Plain holder for one ticket's reply, creation time, title, image and content strings.
 */
package app.model;

public class IssueDetail {

    public String reply;
    public String createTime;
    public String title;
    public String image;
    public String content;
}
