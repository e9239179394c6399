/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.jalnobex.tylsinmcwalet.utils;

public class DatabaseInitializer {
}
