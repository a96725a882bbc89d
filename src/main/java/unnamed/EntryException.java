/*
 * Declares a checked exception with no fields or message.
 */
package unnamed;

public final class EntryException
    extends Exception
{
}
