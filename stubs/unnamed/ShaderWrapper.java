// Stand-in for Compose's ShaderBrush wrapping one ready shader.
package unnamed;

import android.graphics.Shader;

public final class ShaderWrapper extends ShaderBrush {
    public final Shader shader;

    public ShaderWrapper(Shader shader) {
        this.shader = shader;
    }

    @Override
    public Shader createShader(long size) {
        return shader;
    }
}
