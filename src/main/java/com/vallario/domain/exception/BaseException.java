package com.vallario.domain.exception;

/**
 * Root of the domain failures that data sources return in Result.Error; callers tell them apart by
 * type.
 */
public class BaseException extends Exception {
   public BaseException() {}
}
