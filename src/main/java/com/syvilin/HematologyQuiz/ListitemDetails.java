package com.syvilin.HematologyQuiz;

/**
 * The activities declare fields of this type and never fill them.
 */
public class ListitemDetails {
}
