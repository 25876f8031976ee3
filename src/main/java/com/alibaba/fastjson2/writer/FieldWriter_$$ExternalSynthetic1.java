/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.alibaba.fastjson2.writer;

public class FieldWriter_$$ExternalSynthetic1 {}
