/*
 * Receives a permission request's code with matching permission and grant-result arrays.
 */
package app.core;

public interface PermissionResultListener {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
