/*
 * Declares an empty final class, with nullness warnings suppressed.
 */
package uk.co.zensania.cellar;

@SuppressWarnings("nullness")
public final class BaseApplication_ComponentTreeDeps {}
