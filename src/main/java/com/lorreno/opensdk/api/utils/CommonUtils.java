/*
 * Static helpers for slicing and building strings, random strings, reflection-based conversion
 * between objects and JSON, whole-file reads and writes, and MD5 hex digests. toJson and fromJson
 * walk an object's public fields and branch on the type name of each field. Both call themselves
 * for nested objects and list elements, so a class converted either way must expose its data
 * through public fields. The file and digest helpers catch their own exceptions, print the stack
 * trace and report failure as null or false instead of throwing.
 */
package com.lorreno.opensdk.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {

	public static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    /**
     * Shared generator for randomString, created as a SecureRandom on first use and reused after
     * that.
     */
    public static Random random;

	public static String substringBetween(String target, String left, String right) {
		// Takes the text after the first occurrence of left, up to the next occurrence of right
		// after it. For "a[b]c" with "[" and "]", leftIndex is 1, the search for "]" starts at 2
		// and finds 3, giving "b". If either delimiter is missing the result is null.
		int leftIndex = target.indexOf(left);
		if(leftIndex<0) {
			return  null;
		}
		int rightIndex = target.indexOf(right, leftIndex+left.length());
		if(rightIndex<0) {
			return null;
		}else{
			return target.substring(leftIndex+left.length(), rightIndex);
		}
	}

	public static String substringBetweenLast(String target, String left, String right) {
		// Works backwards: finds the last right, then the last left at or before it. For "x(a)(b)"
		// with "(" and ")" these are index 6 and index 4, giving "b".
		int rightIndex = target.lastIndexOf(right);
		if(rightIndex<0) {
			return null;
		}else{

			int leftIndex = target.lastIndexOf(left, rightIndex);
			if(leftIndex<0) {
				return null;
			}else{
				return target.substring(leftIndex+left.length(), rightIndex);
			}

		}
	}
	
	public static String repeatString(String target, int count) {
		// A count of zero or less returns an empty string.
		String repeatedString = "";
		for(int i=0; i<count; i++) {
			repeatedString += target;
		}
		return repeatedString;
	}
	
	public static String randomString(int length) {
		// Any generator already assigned to random is used as is; otherwise a SecureRandom is
		// created here.
		if(random==null) {
			random = new SecureRandom();
		}
		String result = "";
		for(int i=0; i<length; i++) {
			// Each character is drawn uniformly from the 62 letters and digits; a length of zero
			// or less returns an empty string.
			result += ALPHANUMERIC_CHARS.charAt(random.nextInt(ALPHANUMERIC_CHARS.length()));
		}
		
		return result;
	}
	
	/**
	 * Serializes the public fields of the object into a JSON object string.
	 */
	public static String toJson(Object object) {
		StringBuilder sb = new StringBuilder("{");
		try {
			// Only public fields are read, inherited ones included, in the order the runtime
			// reports them.
			Field[] fields = object.getClass().getFields();
			for(Field field:fields) {
				String fieldType = field.getType().getName();
				// Primitive numbers and booleans are written unquoted through their string form.
				if(fieldType.endsWith("int") ||
						fieldType.endsWith("long") ||
						fieldType.endsWith("double") ||
						fieldType.endsWith("boolean")
					) {
					sb.append("\"").append(field.getName()).append("\":").append(field.get(object));
				}else if(fieldType.endsWith("String")) {
					// Strings go through JSONObject.quote so quotes and control characters are
					// escaped.
					sb.append("\"").append(field.getName()).append("\":").append(JSONObject.quote((String)field.get(object)));
				}else if(fieldType.endsWith("List")) {
					sb.append("\"").append(field.getName()).append("\":[");

					List list = (List) field.get(object);
					// The element kind is judged from the first item only. An empty or null list is
					// written as "[]".
					if(list!=null && list.size()!=0){
						String itemType = list.get(0).getClass().getName();
						if(itemType.endsWith("Integer") ||
								itemType.endsWith("Long") ||
								itemType.endsWith("Double") ||
								itemType.endsWith("Boolean")
								){
							for(Object item:list){
								sb.append(item).append(",");
							}
						}else if(itemType.endsWith("String")){
							for(String item:(List<String>)list){
								sb.append(JSONObject.quote(item)).append(",");
							}
						}else{
							for(Object item:(List<Object>)list){
								sb.append(toJson(item)).append(",");
							}
						}

						// Drops the comma after the last item.
						sb.replace(sb.length() - 1, sb.length(), "");
					}
					sb.append("],");
					// The list branch has already written its own trailing comma, so it skips the
					// shared one below.
					continue;
				}else{
					// Any other field type is treated as a nested object and serialized
					// recursively, or written as null.
					sb.append("\"").append(field.getName()).append("\":").append(field.get(object)==null ? "null" : toJson(field.get(object)));
				}
				sb.append(",");
			}
			
			// Removes the final comma. When no field was written the builder holds only "{" and
			// the result is "{}". An object with int a = 1 and String b = "x" gives
			// {"a":1,"b":"x"}.
			if(sb.length() > 1) {
				sb.replace(sb.length() - 1, sb.length(), "");
			}
		}catch(IllegalAccessException e) {
			// A failed field read is printed, and the text built so far is closed and returned, so
			// the result can be partial.
			e.printStackTrace();
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Creates an instance of the class and fills its public fields from the JSON object.
	 */
	public static <T> T fromJson(JSONObject json, Class<T> clazz) {
		T object = null;
		
		try {
			// Needs an accessible no-argument constructor; if creation fails the exception is
			// printed and null is returned.
			object = clazz.newInstance();
			Field[] fields = clazz.getFields();
			for(Field field:fields) {
				String fieldType = field.getType().getName();
				if(fieldType.endsWith("int")) {
					// Missing keys get the opt defaults: 0 for int and long, false for boolean, an
					// empty string for String and NaN for double.
					field.set(object, json.optInt(field.getName()));
				}else if(fieldType.endsWith("long")){
					field.set(object, json.optLong(field.getName()));
				}else if(fieldType.endsWith("double")){
					field.set(object, json.optDouble(field.getName()));
				}else if(fieldType.endsWith("boolean")){
					field.set(object, json.optBoolean(field.getName()));
				}else if(fieldType.endsWith("String")){
					field.set(object, json.optString(field.getName()));
				}else if(fieldType.endsWith("List")) {
					JSONArray arrayValue = json.optJSONArray(field.getName());
					if(arrayValue==null){
						continue;
					}
					// The element class comes from the field's declared generic type, so the field
					// must be declared with a concrete type argument such as List<Integer>.
					Type type = field.getGenericType();
					ParameterizedType ptype = (ParameterizedType)type;
					Type[] targs = ptype.getActualTypeArguments();
					Class<?> elementClazz = (Class<?>)targs[0];
					String elementType = elementClazz.getName();
					// Items are appended to the list the field already holds, so the class must
					// initialize it; any existing items stay.
					List list = (List) field.get(object);
					if(elementType.endsWith("Integer")) {
						for(int i=0; i<arrayValue.length(); i++) {
							list.add(arrayValue.optInt(i));
						}
					}else if(elementType.endsWith("Long")) {
						for(int i=0; i<arrayValue.length(); i++) {
							list.add(arrayValue.optLong(i));
						}
					}else if(elementType.endsWith("Double")) {
						for(int i=0; i<arrayValue.length(); i++) {
							list.add(arrayValue.optDouble(i));
						}
					}else if(elementType.endsWith("Boolean")) {
						for(int i=0; i<arrayValue.length(); i++) {
							list.add(arrayValue.optBoolean(i));
						}
					}else if(elementType.endsWith("String")) {
						for(int i=0; i<arrayValue.length(); i++) {
							list.add(arrayValue.optString(i));
						}
					}else{
						for(int i=0; i<arrayValue.length(); i++) {
							// Other element types are built recursively from each array entry.
							list.add(fromJson(arrayValue.optJSONObject(i), elementClazz));
						}
					}
				}else{
					// A missing or non-object value sets the field to null; otherwise the nested
					// object is built recursively with the field's declared type.
					if(json.optJSONObject(field.getName())==null){
						field.set(object, null);
						continue;
					}
					field.set(object, fromJson(json.optJSONObject(field.getName()), field.getType()));
				}
			}
		}catch(Exception e) {
			// An error stops the filling; fields set so far remain and the partly filled object is
			// returned.
			e.printStackTrace();
		}
		return object;
	}
	
	public static String capitalize(String target) {
		// Needs at least one character, since substring(0, 1) throws on an empty string; the
		// default locale decides the case mapping.
		return target.substring(0, 1).toUpperCase(Locale.getDefault()) + target.substring(1);
	}
	
	public static String uncapitalize(String target) {
		return target.substring(0, 1).toLowerCase(Locale.getDefault()) + target.substring(1);
	}

    public static String readFile(String filename) {
        File file = new File(filename);
        return readFileToString(file);
    }

    public static boolean writeStringToFile(String filename, String content) {
        boolean ret = true;
        File file = new File(filename);
        FileOutputStream ops = null;
        try {
            ops = new FileOutputStream(file);
            // Encodes with the platform default charset and replaces any existing content of the
            // file.
            ops.write(content.getBytes());
            ops.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure is reported as false; a failure on close is only printed and does
            // not change the result.
            ret = false;
        } finally {
            if (ops != null) {
                try {
                    ops.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public static String readFileToString(File file) {
        String fileContent = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // decode once at the end so multi-byte characters are not split between reads
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] contentBuffer = new byte[1024];
            int readCount = 0;
            while ((readCount = fis.read(contentBuffer)) != -1) {
                bos.write(contentBuffer, 0, readCount);
            }
            // Decodes with the platform default charset; on any read error the method returns
            // null.
            fileContent = bos.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    public static String md5(String input) {
        String ret = null;
        try {
            final MessageDigest m = MessageDigest.getInstance("MD5");
            // The input bytes come from the platform default charset.
            byte[] digest = m.digest(input.getBytes());
            final StringBuilder sb = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                final int i = b & 0xff;
                // Pads values below 0x10 with a leading zero so every byte gives two lowercase hex
                // digits. For example 0x0a gives "0a", and the full digest gives 32 characters.
                if (i < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            ret = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
