/*
 * Stand-in for Mandarax's LogicFactorySupport (outside code that no registry serves): the
 * project only creates one.
 */
package org.mandarax.util;

public class LogicFactorySupport {
}
