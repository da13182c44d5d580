/*
 * Copies field values between objects by reflection and builds instances by matching constructors
 * to arguments. copyProperties walks the target class's own declared fields, reads each same-named
 * source field directly if public or else through its getter, and writes non-null values directly
 * or through the setter; a CopyProperties annotation can block reading or writing per field. Any
 * reflection failure is printed and stops the copy at that field, leaving earlier fields copied.
 * Both entry points log how long they took.
 */
package com.dalvotix.bufu.utils;

import com.dalvotix.bufu.interfaces.CopyProperties;
import com.dalvotix.bufu.utils.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public class PropertyCopier {
	public static final String TAG = "copy";

	/**
	 * 复制所有属性
	 */
	public static void copyProperties(Object target, Object source) {
		// Two null names match no field name, so nothing is ignored.
		copyProperties(target, source, null, null);
	}

	/**
	 * 复制属性，忽略指定的属性
	 */
	public static void copyProperties(Object target, Object source,
			String... names) {
		if (target != null && source != null) {
			long start = System.currentTimeMillis();
			Class<?> targetClass = target.getClass();
			Class<?> sourceClass = source.getClass();
			// Only fields declared by the target's own class are visited, and the source must
			// declare a field of each visited name, since getDeclaredField throws otherwise and
			// that ends the whole copy.
			Field[] fields = targetClass.getDeclaredFields();
			int nameCount = 0;
			if (names != null) {
				nameCount = names.length;
			}
			try {
				for (Field targetField : fields) {
					String name = targetField.getName();
					boolean isIgnore = false;
					// Each matched name is moved out of the active part of names, reordering the
					// caller's array in place, and nameCount shrinks so later fields compare
					// against fewer names.
					if (names != null && nameCount != 0) {
						isIgnore = removeIgnoredName(names, nameCount, name);
						if (isIgnore) {
							nameCount--;
						}
					}
					// Final fields and fields whose annotation forbids setting are skipped before
					// the source is touched.
					if (isIgnore || Modifier.isFinal(targetField.getModifiers())
							|| isSetExcluded(targetField))
						continue;
					Field sourceField = sourceClass.getDeclaredField(name);
					if (isGetExcluded(sourceField))
						continue;
					Object sourceValue;
					if (Modifier.isPublic(sourceField.getModifiers())) {
						sourceValue = sourceField.get(source);
					} else {
						// Non-public source fields are read through a public getter named get plus
						// the capitalized name, e.g. field nickName uses getNickName.
						sourceValue = sourceClass.getMethod(
								"get" + capitalize(name)).invoke(source);
					}
					// Null source values never overwrite the target, so a copy cannot clear a
					// field.
					if (sourceValue == null)
						continue;
					if (Modifier.isPublic(targetField.getModifiers())) {
						targetField.set(target, sourceValue);
					} else {
						// The setter is looked up with the field's exact type as its parameter,
						// e.g. setAge(int) for an int field.
						targetClass.getMethod("set" + capitalize(name),
								targetField.getType()).invoke(target,
								sourceValue);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				Logger.log(TAG, (System.currentTimeMillis() - start)
						+ " ms copyProperties");
			}
		}
	}

	/**
	 * Swaps the matched name with the last active entry and nulls that slot, so the first count-1
	 * entries stay the unmatched names. Example: names [a,b,c], count 3, name a gives [c,b,null],
	 * and the caller then uses count 2.
	 */
	private static boolean removeIgnoredName(String[] names, int count, String name) {
		boolean isIgnore = false;
		for (int i = 0; i < count; i++) {
			if (name.equals(names[i])) {
				isIgnore = true;
				if (i < count - 1) {
					names[i] = names[count - 1];
					names[count - 1] = null;
				}
				break;
			}
		}
		return isIgnore;
	}

	private static boolean isSetExcluded(Field field) {
		CopyProperties copyAnnotation = field
				.getAnnotation(CopyProperties.class);
		// Without the annotation a field is copied; with it, isSet false blocks writing.
		return copyAnnotation != null && !copyAnnotation.isSet();
	}

	private static boolean isGetExcluded(Field field) {
		CopyProperties copyAnnotation = field
				.getAnnotation(CopyProperties.class);
		return copyAnnotation != null && !copyAnnotation.isGet();
	}

	/**
	 * Uppercases only the first character, using the default locale; null and empty names come
	 * back unchanged.
	 */
	public static String capitalize(String name) {
		if (name == null || name.length() < 1)
			return name;
		return name.substring(0, 1).toUpperCase(Locale.getDefault())
				+ name.substring(1, name.length());
	}

	/**
	 * 创建对象实例，如果params为null，使用无参构造，否则使用有参构造
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createInstance(Class<T> clazz, Object... params) {
		T newInstance = null;
		long start = System.currentTimeMillis();
		try {
			// Only an explicitly null params array takes this path; calling with no arguments
			// passes an empty array, which goes through the constructor matching below.
			if (params == null) {
				newInstance = clazz.newInstance();
			} else {
				Constructor<T> matchedConstructor = null;
				// Only public constructors are searched, and the first one, in getConstructors
				// order, whose parameters all accept the arguments is used.
				for (Constructor<T> constructor : (Constructor<T>[]) clazz
						.getConstructors()) {
					// getParameterAnnotations has one entry per parameter, so its length is the
					// parameter count.
					int pCount = constructor.getParameterAnnotations().length;
					if (pCount == params.length) {
						Class<?>[] pClazz = constructor.getParameterTypes();
						boolean isMatch = true;
						for (int i = 0; i < pCount; i++) {
							if (!isAssignableArg(pClazz[i], params[i])) {
								isMatch = false;
								break;
							}
						}
						if (isMatch) {
							matchedConstructor = constructor;
							break;
						}
					}
				}
				if (matchedConstructor != null) {
					newInstance = matchedConstructor.newInstance(params);
				} else {
					// With no matching constructor, all-null arguments fall back to the
					// no-argument constructor; otherwise the thrown exception is caught below and
					// null is returned.
					if (allNull(params)) {
						newInstance = clazz.newInstance();
					} else {
						throw new IllegalArgumentException("未找到符合的构造函数："
								+ describeParams(params));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Logger.log(TAG, (System.currentTimeMillis() - start)
					+ " ms newInstance");
		}
		// Any failure along the way leaves newInstance null.
		return newInstance;
	}

	/**
	 * 描述所有参数
	 */
	private static String describeParams(Object[] params) {
		// Lists each argument's class name, or null, on its own line after "---" for the exception
		// message.
		String description;
		if (params == null) {
			description = "params empty";
		} else {
			StringBuilder b = new StringBuilder();
			for (Object param : params) {
				b.append("\r\n");
				b.append("---");
				if (param == null) {
					b.append("null");
				} else {
					b.append(param.getClass().getName());
				}
			}
			description = b.toString();
		}
		return description;
	}

	private static boolean allNull(Object[] params) {
		if (params != null) {
			for (Object param : params) {
				if (param != null)
					return false;
			}
		}
		return true;
	}

	/**
	 * 参数类型是否弱水三千能载进去，此过程为向对象赋值时模拟
	 */
	private static boolean isAssignableArg(Class<?> argType, Object arg) {
		// 参数为null，那么可接受任何对象而引用类型由于可疑是null
		if (arg == null) {
			return !argType.isPrimitive();
		} else {
			return isAssignableType(argType, arg.getClass());
		}
	}

	/**
	 * toType是否可接收fromType类型的对象 即变量toType = fromType;
	 */
	private static boolean isAssignableType(Class<?> toType, Class<?> fromType) {
		// Arguments arrive boxed, so primitive parameters are checked against their wrapper: an
		// Integer argument matches an int parameter but not a long one, as widening is not
		// modelled.
		if (toType.isPrimitive()) {
			return toWrapperType(toType).isAssignableFrom(fromType);
		} else {
			return toType.isAssignableFrom(fromType);
		}
	}

	/**
	 * 获取原始类型对应包装类型
	 */
	private static Class<?> toWrapperType(Class<?> primitiveType) {
		Class<?> wrapperType;
		if (primitiveType == byte.class) {
			wrapperType = Byte.class;
		} else if (primitiveType == short.class) {
			wrapperType = Short.class;
		} else if (primitiveType == int.class) {
			wrapperType = Integer.class;
		} else if (primitiveType == long.class) {
			wrapperType = Long.class;
		} else if (primitiveType == float.class) {
			wrapperType = Float.class;
		} else if (primitiveType == double.class) {
			wrapperType = Double.class;
		} else if (primitiveType == boolean.class) {
			wrapperType = Boolean.class;
		} else if (primitiveType == char.class) {
			wrapperType = Character.class;
		} else {
			// void.class, the only other primitive type, is returned as it is.
			wrapperType = primitiveType;
		}
		return wrapperType;
	}
}
