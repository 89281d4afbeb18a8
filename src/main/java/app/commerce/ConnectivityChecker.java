/*
 * Declares one query, isOnline, answering a yes-or-no online check.
 */
package app.commerce;

public interface ConnectivityChecker {

    boolean isOnline();
}
