package valnovik.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.log4j.Logger;

/**
 * Runs a Java call written in a rule part: pkg.Class.method(args) for a static method, or
 * _i.method(args) on objs[i]. An argument _i is objs[i], any other is its text.
 */
public class JavaReflection {

	private static Logger logger = Logger.getLogger(JavaReflection.class);

	/**
	 * Whether the call ran; text that names no class and method, or a call that fails, gives
	 * false.
	 */
	public static boolean invoke(String call, Object[] objs) {
		call = call.trim();
		int open = call.indexOf('(');
		if (open < 0 || !call.endsWith(")"))
			return false;
		String target = call.substring(0, open).trim();
		int dot = target.lastIndexOf('.');
		if (dot < 0)
			return false;
		String owner = target.substring(0, dot);
		String methodName = target.substring(dot + 1);
		String argText = call.substring(open + 1, call.length() - 1).trim();
		// Arguments are split at every comma, so a quoted comma also splits: f('a,b') gets two
		// arguments.
		String[] argTexts = argText.equals("") ? new String[0] : argText.split(",");
		try {
			Object[] args = new Object[argTexts.length];
			for (int i = 0; i < args.length; i++)
				args[i] = argument(argTexts[i].trim(), objs);
			Object instance = null;
			Class clazz;
			if (owner.matches("_[0-9]+")) {
				// An index outside objs or a null entry throws, and the outer catch turns that
				// into false.
				instance = objs[Integer.parseInt(owner.substring(1))];
				clazz = instance.getClass();
			} else {
				clazz = Class.forName(owner);
			}
			Method[] methods = clazz.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method m = methods[i];
				// Methods match by name and argument count only; the first in getMethods order
				// that accepts the arguments runs. With an instance, static methods match too.
				if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length
						&& (instance != null || Modifier.isStatic(m.getModifiers()))) {
					try {
						// The return value is discarded. An exception from inside the method
						// arrives as InvocationTargetException and gives false.
						m.invoke(instance, args);
						return true;
					} catch (IllegalArgumentException ex) {
						// the arguments fit another method of that name
					}
				}
			}
		} catch (Exception ex) {
			logger.debug("not a Java call: " + call, ex);
		}
		return false;
	}

	private static Object argument(String text, Object[] objs) {
		if (text.matches("_[0-9]+"))
			return objs[Integer.parseInt(text.substring(1))];
		// Text starting with a quote loses its first and last character, e.g. 'ab' becomes ab;
		// numbers stay Strings.
		if (text.length() > 1 && (text.startsWith("'") || text.startsWith("\"")))
			return text.substring(1, text.length() - 1);
		return text;
	}
}
