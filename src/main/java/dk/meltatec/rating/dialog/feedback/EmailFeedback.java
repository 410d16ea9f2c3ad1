/*
 * An immutable value for sendFeedback. target becomes the mailto address, and subject and text
 * fill the e-mail's subject and body extras.
 */
package dk.meltatec.rating.dialog.feedback;

/**
 * The recipient, subject and opening text of a feedback e-mail.
 */
public class EmailFeedback {

    public final String target;
    public final String subject;
    public final String text;

    public EmailFeedback(String target, String subject, String text) {
        this.target = target;
        this.subject = subject;
        this.text = text;
    }
}
