/*
 * Stand-in for the phone's GL device: a GL10 that draws nothing. It hands out texture names and
 * keeps each call's last arguments and count, so a caller can read what the renderer gave it.
 */
package phone;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL implements InvocationHandler {
	public final HashMap<String, Object[]> last = new HashMap<String, Object[]>();
	public final HashMap<String, Integer> count = new HashMap<String, Integer>();
	int textures = 0;

	public GL10 gl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	}

	public int count(String call) {
		return count.getOrDefault(call, 0);
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "StandInGL";
		}
		last.put(method.getName(), args);
		count.merge(method.getName(), 1, Integer::sum);
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = ++textures;
			}
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : null;
	}
}
