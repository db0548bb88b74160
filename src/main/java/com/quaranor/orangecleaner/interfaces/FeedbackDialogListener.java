/*
 * FeedbackDialog casts its host activity to this and passes the three filled texts.
 */
package com.quaranor.orangecleaner.interfaces;

public interface FeedbackDialogListener {

    void sendFeedback(String name, String subject, String message);
}
