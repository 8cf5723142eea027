/*
 * Declares an empty package-private abstract base class with no members; ImageLoader extends it.
 */
package dravalio.draw.project.core;

abstract class AnalyticsBase {
}
