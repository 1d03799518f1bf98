/*
 * Empty package-private base class that PrimitiveArrayComparisons extends; declares no members.
 */
package app.arrays;

abstract class PrimitiveArrayBase {
}
