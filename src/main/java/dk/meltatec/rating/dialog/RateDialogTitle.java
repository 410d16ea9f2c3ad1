/*
 * An immutable pair of header strings; RateDialog shows them joined by one space.
 */
package dk.meltatec.rating.dialog;

/**
 * The two parts of the rate dialog's header.
 */
public class RateDialogTitle {

    final String firstPart;
    final String secondPart;

    public RateDialogTitle(String firstPart, String secondPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }
}
