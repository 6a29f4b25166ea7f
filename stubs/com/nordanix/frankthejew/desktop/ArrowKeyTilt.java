// Stand-in for a phone's tilt sensor, which the desktop has not: getRoll() answers -30 while Left
// is held, +30 while Right is held, else 0. Every other call goes to the backend's Input.
package com.nordanix.frankthejew.desktop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;

public class ArrowKeyTilt {
	public static Input wrap(final Input input) {
		return (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getRoll"))
							return (input.isKeyPressed(Keys.RIGHT) ? 30f : 0f) - (input.isKeyPressed(Keys.LEFT) ? 30f : 0f);
						return method.invoke(input, args);
					}
				});
	}
}
