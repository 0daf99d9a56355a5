/*
 * Binds a context's shader program whenever that context becomes active, then runs onActivate for
 * subclasses. render swaps this context in, runs the callback and reactivates the previous
 * context. useProgram rebinds at once only on the active context; otherwise the new program waits
 * for the next render.
 */
package app.golf.shotview;

/**
 * A shared static current context lets render restore whichever context was active before.
 */
public class RenderContext {
    protected ShaderProgram program;
    /**
     * Starts as a context with no program, so activating it binds nothing.
     */
    protected static RenderContext activeContext = new RenderContext();

    private void activate() {
        if (this.program != null) {
            this.program.bind();
            dispatchActivate();
        }
    }

    public void render(Runnable runnable) {
        RenderContext previous = activeContext;
        activeContext = this;
        activate();
        runnable.run();
        activeContext = previous;
        previous.activate();
    }

    void dispatchActivate() {
        onActivate();
    }

    protected void onActivate() {
    }

    public void useProgram(ShaderProgram newProgram) {
        if (this.program != newProgram) {
            this.program = newProgram;
            if (this == activeContext) {
                activate();
            }
        }
    }
}
