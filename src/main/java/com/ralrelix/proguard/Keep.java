package com.ralrelix.proguard;

/**
 * Marks a class of the proximity SDK whose names must survive shrinking.
 */
public interface Keep {
}
