/*
 * Kind of a metric snapshot, picked by the config's thickMode flag.
 */
package app.core;

public enum MetricType {
  TYPE_THICK,
  TYPE_THIN
}
