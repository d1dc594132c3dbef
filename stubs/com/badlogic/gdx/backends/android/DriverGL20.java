// Stand-in for the OpenGL ES 2.0 driver that libGDX's Android backend (gdx-backend-android) hands out as Gdx.gl.
// The renderer is not rebuilt: this GL20 draws nothing but answers like a driver, so SpriteBatch, ShaderProgram,
// Texture, BitmapFont and Skin work: ids come from a counter, shaders compile and programs link, and a linked
// program's active attributes and uniforms (with their locations) are the ones its shader sources declare.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers GL20 calls through a dynamic proxy and draws nothing, unlike a real ES 2.0 driver: all
 * ids come from one counter, every shader compiles, every program links and validates, and
 * glLinkProgram parses each attached shader's source for the program's active attributes and
 * uniforms.
 */
final class DriverGL20 implements InvocationHandler {
    private static final Pattern DECLARATION =
            Pattern.compile("\\b(attribute|uniform)\\s+(?:(?:lowp|mediump|highp)\\s+)?(\\w+)\\s+(\\w+)\\s*(?:\\[\\s*(\\d+)\\s*\\])?\\s*;");

    /** One active attribute or uniform of a linked program; its location is its index. */
    private static final class Variable {
        final String name;
        final int type;
        final int size;

        Variable(String name, int type, int size) {
            this.name = name;
            this.type = type;
            this.size = size;
        }
    }

    private int lastId;
    private final IntMap<String> sources = new IntMap<>();
    private final IntMap<Array<String>> attached = new IntMap<>();
    private final IntMap<Array<Variable>> attributes = new IntMap<>();
    private final IntMap<Array<Variable>> uniforms = new IntMap<>();

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, new DriverGL20());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        switch (method.getName()) {
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateProgram": case "glCreateShader":
                return ++lastId;
            case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers": {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
                return null;
            }
            case "glShaderSource":
                sources.put((Integer) args[0], (String) args[1]);
                return null;
            case "glAttachShader": {
                Array<String> shaders = attached.get((Integer) args[0]);
                if (shaders == null) attached.put((Integer) args[0], shaders = new Array<>());
                shaders.add(sources.get((Integer) args[1], ""));
                return null;
            }
            case "glLinkProgram":
                link((Integer) args[0]);
                return null;
            case "glGetShaderiv":
                // Only GL_COMPILE_STATUS answers 1; any other shader query, such as the info-log
                // length, answers 0, where a driver reports the real value.
                put((IntBuffer) args[2], (Integer) args[1] == GL20.GL_COMPILE_STATUS ? 1 : 0);
                return null;
            case "glGetProgramiv":
                put((IntBuffer) args[2], programParameter((Integer) args[0], (Integer) args[1]));
                return null;
            case "glGetActiveAttrib":
                return active(attributes.get((Integer) args[0]), (Integer) args[1], (IntBuffer) args[2], (IntBuffer) args[3]);
            case "glGetActiveUniform":
                return active(uniforms.get((Integer) args[0]), (Integer) args[1], (IntBuffer) args[2], (IntBuffer) args[3]);
            case "glGetAttribLocation":
                return location(attributes.get((Integer) args[0]), (String) args[1]);
            case "glGetUniformLocation":
                return location(uniforms.get((Integer) args[0]), (String) args[1]);
            case "glGetIntegerv":
                put((IntBuffer) args[1], integer((Integer) args[0]));
                return null;
            case "glGetString":
                return string((Integer) args[0]);
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glIsBuffer": case "glIsFramebuffer": case "glIsProgram": case "glIsRenderbuffer": case "glIsShader":
            case "glIsTexture":
                return (Integer) args[0] > 0 && (Integer) args[0] <= lastId;
            default:
                Class<?> type = method.getReturnType();
                if (type == int.class) return 0;
                if (type == boolean.class) return false;
                if (type == String.class) return "";
                return null;
        }
    }

    private void link(int program) {
        Array<Variable> programAttributes = new Array<>();
        Array<Variable> programUniforms = new Array<>();
        for (String source : attached.get(program, new Array<>())) {
            Matcher matcher = DECLARATION.matcher(source);
            while (matcher.find()) {
                Array<Variable> into = matcher.group(1).equals("attribute") ? programAttributes : programUniforms;
                // A name declared in both shaders counts once; unlike a driver, declared but
                // unused variables stay active too.
                if (location(into, matcher.group(3)) >= 0) continue;
                int size = matcher.group(4) == null ? 1 : Integer.parseInt(matcher.group(4));
                into.add(new Variable(matcher.group(3), type(matcher.group(2)), size));
            }
        }
        attributes.put(program, programAttributes);
        uniforms.put(program, programUniforms);
    }

    private int programParameter(int program, int pname) {
        switch (pname) {
            case GL20.GL_LINK_STATUS: case GL20.GL_VALIDATE_STATUS:
                return 1;
            case GL20.GL_ACTIVE_ATTRIBUTES:
                return attributes.get(program, new Array<>()).size;
            case GL20.GL_ACTIVE_UNIFORMS:
                return uniforms.get(program, new Array<>()).size;
            case GL20.GL_ATTACHED_SHADERS:
                return attached.get(program, new Array<>()).size;
            default:
                return 0;
        }
    }

    private static String active(Array<Variable> variables, int index, IntBuffer size, IntBuffer type) {
        // An index past the end gives an empty name and leaves both buffers as they are, where a
        // driver raises GL_INVALID_VALUE.
        if (variables == null || index >= variables.size) return "";
        Variable variable = variables.get(index);
        put(size, variable.size);
        put(type, variable.type);
        return variable.name;
    }

    private static int location(Array<Variable> variables, String name) {
        if (variables != null) for (int i = 0; i < variables.size; i++) if (variables.get(i).name.equals(name)) return i;
        return -1;
    }

    private static int type(String glslType) {
        switch (glslType) {
            case "vec2": return GL20.GL_FLOAT_VEC2;
            case "vec3": return GL20.GL_FLOAT_VEC3;
            case "vec4": return GL20.GL_FLOAT_VEC4;
            case "mat2": return GL20.GL_FLOAT_MAT2;
            case "mat3": return GL20.GL_FLOAT_MAT3;
            case "mat4": return GL20.GL_FLOAT_MAT4;
            case "int": return GL20.GL_INT;
            case "bool": return GL20.GL_BOOL;
            case "sampler2D": return GL20.GL_SAMPLER_2D;
            case "samplerCube": return GL20.GL_SAMPLER_CUBE;
            default: return GL20.GL_FLOAT;
        }
    }

    private static int integer(int pname) {
        switch (pname) {
            case GL20.GL_MAX_TEXTURE_SIZE: return 4096;
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_VERTEX_ATTRIBS: return 16;
            default: return 0;
        }
    }

    private static String string(int name) {
        switch (name) {
            case GL20.GL_VERSION: return "OpenGL ES 2.0";
            case GL20.GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
            case GL20.GL_VENDOR: return "DriverGL20";
            case GL20.GL_RENDERER: return "DriverGL20";
            default: return "";
        }
    }

    private static void put(IntBuffer buffer, int value) {
        buffer.put(buffer.position(), value);
    }
}
