/*
 * Empty final class with no members; nothing in it runs.
 */
package com.drarevo.buseterim;

public final class Placeholder {
}
