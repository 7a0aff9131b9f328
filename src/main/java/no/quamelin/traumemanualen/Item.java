/*
 * Declares one query: whether an implementing entry is a section.
 */
package no.quamelin.traumemanualen;

public interface Item
{
    public boolean isSection();
}
