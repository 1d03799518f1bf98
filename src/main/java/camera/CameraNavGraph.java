package camera;

/**
 * The camera screens' navigation graphs: the simple camera's (res/xml/camera_graph.xml: capture,
 * then preview) and the assisted camera's (res/xml/assisted_camera_graph.xml: its one screen).
 */
public abstract class CameraNavGraph {
  public static int graph = R.xml.camera_graph;
  public static int assistedGraph = R.xml.assisted_camera_graph;
}
