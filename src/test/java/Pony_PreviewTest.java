/*
 * Drives a running Pony_Preview sketch by writing its mouse fields and rendering one frame at a
 * time, then checks its fields, offscreen buffer or screen pixels. The generated skin file in the
 * temporary folder is shared: start writes it, and writeSkin overwrites it, so a test can compare
 * the buffer against a known seed. Every helper that draws waits for frameCount to move, so
 * assertions always see a finished frame.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/*
* Starts the sketch as PApplet.main does, with its sketch folder in a temporary folder, then plays
* each job frame by frame: a click sets the mouse flags as the event handlers do and redraws.
*/

public class Pony_PreviewTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Bounds the sleep loops below, which would spin forever if the sketch stopped drawing.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);
  Pony_Preview p;
  File skinFile;

  @Before
  public void start() throws Exception {
    skinFile = new File(folder.getRoot(), "skin.png");
    // Written before init so the sketch's first read of the folder finds seed 1.
    writeSkin(1);
    p = new Pony_Preview();
    // Set before init so the sketch reads and saves in the temporary folder.
    p.sketchPath = folder.getRoot().getAbsolutePath();
    p.init();
    while (p.frameCount < 2)
      Thread.sleep(10);
    // After noLoop, waits until frameCount holds still for 200 ms, so no frame is in flight and
    // new frames come only from redraw.
    p.noLoop();
    int f;
    do {
      f = p.frameCount;
      Thread.sleep(200);
    } while (f != p.frameCount);
  }

  @After
  public void stop() {
    p.stop();
  }

  //Helpers
  int rgb(int seed, int i) {
    // Masked to 24 bits; seed 1, pixel 2 gives 40+14 = 54, and each seed step shifts every pixel
    // by 40.
    return (seed*40+i*7) & 0xFFFFFF;
  }

  void writeSkin(int seed) throws Exception {
    // Pixel i sits at column i%64, row i/64, the same row-major order assertBuffer reads from
    // offscreen.pixels.
    BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
    for (int i=0; i<64*32; i++)
      image.setRGB(i%64, i/64, rgb(seed, i));
    ImageIO.write(image, "png", skinFile);
  }

  void assertBuffer(int seed) {
    // Only the low 24 bits are compared, so the alpha byte of the sketch pixels is ignored.
    for (int i=0; i<64*32; i++)
      assertEquals("pixel "+i, rgb(seed, i), p.offscreen.pixels[i] & 0xFFFFFF);
  }

  void frame() throws Exception {
    int f = p.frameCount;
    p.redraw();
    // Returns only after the redraw frame has run.
    while (p.frameCount == f)
      Thread.sleep(5);
  }

  void click(int x, int y) throws Exception {
    // Set before the frame so that frame's draw sees the click at (x, y).
    p.mouseClick = true;
    hover(x, y);
  }

  void hover(int x, int y) throws Exception {
    p.mouseX = x;
    p.mouseY = y;
    frame();
  }

  /**
   * Minimum low byte over a 70 by 14 box at x 155 to 224; 0 means black label text, a higher value
   * means grey.
   */
  int darkestLabel(int top) {
    p.loadPixels();
    int darkest = 255;
    for (int y=top; y<top+14; y++)
      for (int x=155; x<225; x++)
        darkest = Math.min(darkest, p.pixels[y*p.width+x] & 0xFF);
    return darkest;
  }

  int[] frameArea() {
    p.loadPixels();
    // A 278 by 270 block from (262, 62), copied row by row for whole-area comparison.
    int[] area = new int[278*270];
    for (int y=0; y<270; y++)
      System.arraycopy(p.pixels, (y+62)*p.width+262, area, y*278, 278);
    return area;
  }

  //Jobs
  @Test
  public void startReadsSkinIntoBuffer() {
    assertEquals(800, p.width);
    assertEquals(350, p.height);
    assertBuffer(1);
  }

  @Test
  public void dragInsideFrameTurnsModel() throws Exception {
    hover(400, 200);
    p.mouseDown = true;
    hover(410, 205);
    assertEquals(-10, p.directionX);
    assertEquals(245, p.directionY);
    // With the button still held, moves outside the frame must leave both directions as they were.
    hover(100, 200);
    hover(90, 190);
    assertEquals(-10, p.directionX);
    assertEquals(245, p.directionY);
  }

  @Test
  public void loadRereadsFile() throws Exception {
    writeSkin(2);
    click(20, 7);
    click(50, 45);
    assertBuffer(2);
    assertEquals(0, p.fileCheck[0]);
  }

  @Test
  public void autoLoadTicksOnceAndRereadsWhileFileMenuOpen() throws Exception {
    click(20, 7);
    click(50, 65);
    assertTrue(p.autoLoad);
    writeSkin(3);
    hover(50, 65);
    assertTrue(p.autoLoad);
    assertBuffer(3);
    click(50, 65);
    assertFalse(p.autoLoad);
  }

  @Test
  public void saveWritesBufferToSketchFolder() throws Exception {
    // Deleting first proves the file read back was written by the save.
    assertTrue(skinFile.delete());
    click(20, 7);
    click(50, 25);
    assertEquals(0, p.fileCheck[0]);
    BufferedImage saved = ImageIO.read(skinFile);
    assertEquals(64, saved.getWidth());
    assertEquals(32, saved.getHeight());
    for (int i=0; i<64*32; i++)
      assertEquals(rgb(1, i), saved.getRGB(i%64, i/64) & 0xFFFFFF);
  }

  @Test
  public void hidingPartParksItsGridChoice() throws Exception {
    // A hidden part stores its grid choice as 3 and gets 1 back when shown again.
    p.configGridCheck[2] = 1;
    click(80, 7);
    click(80, 45);
    frame();
    assertEquals(0, p.configShowCheck[2]);
    assertEquals(3, p.configGridCheck[2]);
    click(80, 45);
    frame();
    assertEquals(1, p.configShowCheck[2]);
    assertEquals(1, p.configGridCheck[2]);
  }

  @Test
  public void gridTogglesShownPartOnlyAndGreysHiddenOne() throws Exception {
    click(150, 7);
    click(170, 25);
    assertEquals(1, p.configGridCheck[1]);
    click(170, 25);
    assertEquals(0, p.configGridCheck[1]);
    // With part 2 hidden, its grid click gives 2 and its label at row 38 draws grey (64) while row
    // 18 stays black.
    p.configShowCheck[2] = 0;
    frame();
    click(170, 45);
    assertEquals(2, p.configGridCheck[2]);
    assertEquals(0, darkestLabel(18));
    assertEquals(64, darkestLabel(38));
  }

  @Test
  public void raceLeavesExactlyTheChosenSlot() throws Exception {
    click(200, 7);
    for (int race=2; race<=4; race++) {
      click(220, race*20+5);
      for (int i=1; i<=4; i++)
        assertEquals("race "+race+" slot "+i, i==race ? 1 : 0, p.configRaceRadio[i]);
    }
    // 85 is 4*20+5, so the already chosen slot is clicked again and stays set.
    click(220, 85);
    assertEquals(1, p.configRaceRadio[4]);
  }

  @Test
  public void outlineDrawsBoxes() throws Exception {
    click(250, 7);
    hover(700, 300);
    int[] plain = frameArea();
    click(260, 25);
    assertEquals(1, p.configBoxCheck[1]);
    hover(700, 300);
    assertFalse(java.util.Arrays.equals(plain, frameArea()));
  }

  @Test
  public void menuBarKeepsOneDropdownOpen() throws Exception {
    click(20, 7);
    assertEquals(1, p.fileCheck[0]);
    click(80, 7);
    assertEquals(0, p.fileCheck[0]);
    assertEquals(1, p.configShowCheck[0]);
    click(80, 7);
    assertEquals(0, p.configShowCheck[0]);
    click(40, 7);
    assertFalse(p.configMenu);
  }
}
