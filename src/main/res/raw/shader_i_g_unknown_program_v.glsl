// Fallback vertex shader for a program with no shader of its own: passes the position through the MVP matrix.
uniform mat4 u_mvpMatrix;
attribute vec4 a_position;
void main() {
    gl_Position = u_mvpMatrix * a_position;
}
