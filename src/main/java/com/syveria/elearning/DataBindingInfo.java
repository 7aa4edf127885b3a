/*
 * Empty class with no fields or methods of its own.
 */
package com.syveria.elearning;

public class DataBindingInfo {
}
