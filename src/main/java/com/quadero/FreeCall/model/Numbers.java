package com.quadero.FreeCall.model;

import java.util.ArrayList;

/**
 * The search results, in the order the page lists them.
 */
public class Numbers extends ArrayList<Number> {
}
