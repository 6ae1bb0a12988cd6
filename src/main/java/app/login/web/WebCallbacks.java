/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package app.login.web;

public interface WebCallbacks {
}
