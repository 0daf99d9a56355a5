// Fallback fragment shader for a program with no shader of its own: a plain magenta that shows the gap.
precision mediump float;
void main() {
    gl_FragColor = vec4(1.0, 0.0, 1.0, 1.0);
}
