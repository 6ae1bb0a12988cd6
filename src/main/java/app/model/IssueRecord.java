/*
 * One row of the ticket list as IssuesFragment parses it: title, numeric status (0 when absent)
 * and content.
 */
package app.model;

public class IssueRecord {

    public String title;
    public int    status;
    public String content;

}
