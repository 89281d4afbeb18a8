package com.ralrelix.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class of the proximity SDK whose names must survive shrinking.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
