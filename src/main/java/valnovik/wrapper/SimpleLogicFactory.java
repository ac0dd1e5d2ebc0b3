package valnovik.wrapper;

import org.mandarax.util.LogicFactorySupport;

/**
 * The logic factory of the wrapper tests.
 */
class SimpleLogicFactory extends LogicFactorySupport {
}
