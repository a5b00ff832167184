/* Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry here serves: a small working replacement with only what this app calls. */
package com.lidroid.xutils.exception;

/**
 * A database operation of DbUtils failed.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
