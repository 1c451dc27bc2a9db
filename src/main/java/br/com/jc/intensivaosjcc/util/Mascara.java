/*
 * Declares a class that has no fields or methods.
 */
package br.com.jc.intensivaosjcc.util;

public class Mascara {
}
