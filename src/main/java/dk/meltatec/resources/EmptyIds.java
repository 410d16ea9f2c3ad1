/*
 * Final class without members, so it declares no constants.
 */
package dk.meltatec.resources;

public final class EmptyIds {
}
