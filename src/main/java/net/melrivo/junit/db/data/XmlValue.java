/*
 * Declares an empty abstract base type with no members.
 */
package net.melrivo.junit.db.data;

public abstract class XmlValue {
}
