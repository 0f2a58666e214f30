/*
 * Renders a 64x32 pony skin as a 3D model you can rotate, in a Processing sketch with a menu bar
 * for saving, reloading, hiding parts, grids, race and outline. setup() loads the PNG named by
 * name into the offscreen buffer. Each draw() frame, the part methods (body, head, legs, ears,
 * tails, mane, wings, horn) tile their faces with flat boxes, one per texel read from
 * offscreen.pixels. Mouse handlers only raise flags. draw() uses them to rotate the model on drag
 * and lets bar(), dropDown() and menu() act on a click before clearing it. Menu and render code
 * share int arrays: slot 0 marks an open menu and later slots hold per-part or per-race settings.
 */
import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PImage;

/*
* MineLittlePony Skin Editor
*/

public class Pony_Preview extends PApplet {
  //Position
  int mouseXold = 0;
  int mouseYold = 0;
  /**
   * Accumulated drag offsets in pixels. draw() turns them into the X and Z rotation angles, so the
   * start value 250 sets the initial tilt.
   */
  int directionY = 250;
  int directionX = 0;

  //Colors
  int bg= color(200,200,200);

  //Flags
  boolean mouseDown;
  /**
   * Set by mouseClicked() and cleared at the end of each draw(), so a click is acted on during at
   * most one frame. Menu code also clears it early so one click cannot toggle two items.
   */
  boolean mouseClick;
  boolean mouseMove;
  /**
   * Scratch value that menu() reuses to pass each row's current checked state into check().
   */
  boolean state;
  /**
   * When true, the File menu reloads the skin from disk on every frame that it is drawn open.
   */
  boolean autoLoad;

  //File
  String name = "skin.png";

  //Toolbox
  int toolboxX = 0;
  int toolboxY = 100;

  //Editor
  boolean penTool = true;
  boolean lineTool = false;
  boolean rectTool = false;
  boolean dropperTool = false;

  //Focus
  boolean SpinFocus = false;
  /**
   * EditorFocus and the R, G and B focus flags are only read in draw(), where any of them being
   * true stops drag rotation.
   */
  boolean EditorFocus = false;
  boolean RFocus = false;
  boolean GFocus = false;
  boolean BFocus = false;

  //Config Bar
  boolean configMenu;
  /**
   * Comma-separated labels. menu() splits them, and row i (counting from 1) shows label i-1.
   */
  String fileItems  = "Save,Load,Auto Load";
  /**
   * Slot 0 is 1 while the File menu is open.
   */
  int[] fileCheck = new int[4];
  String configShowItems  = "Body,Head,Left Legs,Right Legs,Ears,Tail 1,Tail 2,Mane,Right Wing,Left Wing,Horn";
  /**
   * Slot 0 is the Hide/Show menu's open flag. Slots 1..11 follow the labels in order and hold 1
   * for a shown part and 0 for a hidden one. renderPony() draws a part only when its slot is
   * nonzero.
   */
  int[] configShowCheck = {0,1,1,1,1,1,1,1,1,1,1,1,1};
  String configGridItems  = "Body,Head,Left Legs,Right Legs,Ears,Tail 1,Tail 2,Mane,Right Wing,Left Wing,Horn";
  /**
   * Slot 0 is the Grid menu's open flag. Slots 1..11 use four states: 0 grid off and part shown, 1
   * grid on and shown, 2 grid off and hidden, 3 grid on and hidden. GridOn() and GridOff() move
   * between the pairs as visibility changes, so the grid choice survives hiding a part.
   */
  int[] configGridCheck = new int[13];
  String configBoxItems  = "Outline";
  /**
   * Slot 0 is the Outline menu's open flag; slot 1 turns on the wireframe drawn by outlinePony().
   */
  int[] configBoxCheck  = new int[2];
  String configRaceItems  = "Earth Pony,Pegasus,Unicorn,Alicorn";
  /**
   * Slot 0 is the Race menu's open flag. Slots 1..4 are the radio buttons in label order, starting
   * with slot 1 (Earth Pony) selected. Slots 2 and 4 enable the wings; slots 3 and 4 enable the
   * horn.
   */
  int[] configRaceRadio = {0,1,0,0,0};
  boolean zoneReturn[] = new boolean[2];

  //Canvases
  PGraphics offscreen;
  PGraphics offscreenEditorLine;
  PGraphics offscreenEditorRect;

  // PImage Object to Load and Display image
  PImage skin;
  /**
   * Labels of the menu being drawn, rebuilt by each menu() call.
   */
  String[] items;

  //Setup
  public void setup() {
    // P3D is needed for the box() tiles, lights() and the rotateX/rotateZ calls in draw().
    size (800,350,P3D);
    // background(skin) below needs this image to match the 64x32 buffer size.
    skin = loadImage(name);
    //3D Canvas
    offscreen =  createGraphics(64, 32, P2D);
    offscreen.loadPixels();
    //Line Buffer
    offscreenEditorLine =  createGraphics(64, 32, P2D);
    offscreenEditorLine.loadPixels();
    //Rect Buffer
    offscreenEditorRect =  createGraphics(64, 32, P2D);
    offscreenEditorRect.loadPixels();

    offscreen.beginDraw();
    offscreen.beginDraw();
    // Fills the buffer with the loaded image. Part methods read its texels through
    // offscreen.pixels.
    offscreen.background(skin);
    offscreen.endDraw();

  }

  //Draw
  public void draw() {
    // Each frame clears the window, draws the preview frame and menu strip, and renders the model.
    // The menu bar runs last so its menus paint over the model.
    textSize(14);
    background(bg);
    //Pony_Preview background
    stroke(0);
    strokeWeight(1);
    // The four lines frame a 280x320 rectangle centred in the window. At 800x350 it spans x
    // 260..540 and y 15..335.
    line(((width/2)+(280/2)), ((height/2)-(320/2)), (width/2)+(280/2), (height/2)+(320/2));
    line(((width/2)-(280/2)), ((height/2)-(320/2)), (width/2)-(280/2), (height/2)+(320/2));
    line(((width/2)-(280/2)), ((height/2)-(320/2)), (width/2)+(280/2), (height/2)-(320/2));
    line(((width/2)-(280/2)), ((height/2)+(320/2)), (width/2)+(280/2), (height/2)+(320/2));

    fill(255);
    // White strip behind the menu bar. Its 15-pixel height matches the header click zones in
    // bar().
    rect(0, 0, width, 15);
    fill(0);
    //Debugging
    print("mouse:"+mouseX+","+mouseY+" ");
    print("direction:"+directionX+","+directionY+" ");
    print(autoLoad+",");
    for (int i=0; i<12; i++) {
      print(configShowCheck[i]);
    }
    println();

    //3D Render
    pushMatrix();
    lights();
    // The model origin sits at the window centre, and every part coordinate below is relative to
    // it.
    translate(width/2, height/2, 0);

    //Rotation
    if (width/2-150 < mouseX && mouseX < width/2+150) {
      if (height/2-150 < mouseY && mouseY < height/2+150) {
        if (EditorFocus==false && mouseDown==true && (RFocus || BFocus || GFocus)==false) {
          SpinFocus=true;
          // Deltas from pmouseX/pmouseY are subtracted, so dragging right lowers directionX and
          // turns the model the other way around Z.
          directionX = directionX-(mouseX-pmouseX);
          directionY = directionY-(mouseY-pmouseY);
        }
        else
          SpinFocus=false;
      }
    }
    // Pixels map to radians: a full X turn takes 2*height = 700 pixels of directionY, and a full Z
    // turn takes width/2 = 400 pixels of directionX. At the start, directionY=250 and height=350
    // give 250*PI/350 - 3*PI/8 ≈ 2.244 - 1.178 = 1.066 rad, and directionX=0 gives -7*PI/8 ≈
    // -2.749 rad.
    rotateX((directionY*PI/height)-(3.0f*PI/8.0f));
    rotateZ((directionX*4.0f*PI/width)-(7.0f*PI/8.0f));
    noFill();
    strokeWeight(2);
    //Model
    renderPony();
    // The wireframe is drawn in the same rotated frame after the model, so it overlays the
    // textured tiles.
    if (configBoxCheck[1]==1) {
      outlinePony();
    }
    popMatrix();

    //Editor Render 3D
    offscreen.beginDraw();
    offscreen.updatePixels();
    offscreen.endDraw();

    //Toolbar
    bar();
    // Clearing both flags here limits each click or move to one frame. Anything that needs the
    // click must run before this point in draw().
    mouseClick=false;
    mouseMove=false;
  }
  //Add mouse flags
  public void mousePressed(){
    // mouseDown stays true from press to release and drives drag rotation in draw().
    mouseDown=true;
  }
  public void mouseReleased(){
    mouseDown=false;
  }
  public void mouseClicked(){
    mouseClick=true;
  }
  public void mouseMoved(){
    mouseMove=true;
  }

  /**
   * Reloads the image named by name into a newly created 64x32 buffer that replaces offscreen.
   * Part methods then sample the new buffer.
   */
  public void loadSkin(){
    skin = loadImage(name);
    offscreen =  createGraphics(64, 32, P2D);
    offscreen.beginDraw();
    offscreen.background(skin);
    offscreen.endDraw();
  }
  //Click Zone
  public boolean zone(int x1,int y1,int x2, int y2,boolean c){
    // Bounds are strict, so a pointer on an edge pixel counts as outside. With c true, the hovered
    // area is highlighted by a rectangle inset one pixel, which also leaves fill set and stroke
    // off for the caller.
    if ((x1 < mouseX) && (mouseX < x2) && (y1 < mouseY) && (mouseY < y2)) {
      if (c) {
        fill(198,221,255);
        noStroke();
        rect(x1+1, y1+1, (x2-x1)-1,(y2-y1)-1);
      }
      return true;
    }
    else
      return false;
  }
  //Get config status
  public void GridOff(int I){
    if (configGridCheck[I]==0)
      configGridCheck[I]=2;
    if (configGridCheck[I]==1)
      configGridCheck[I]=3;
  }
  public void GridOn(int I){
    if (configGridCheck[I]==2)
      configGridCheck[I]=0;
    if (configGridCheck[I]==3)
      configGridCheck[I]=1;
  }
  //Toggle
  public boolean toggle(boolean c, boolean c0){
    // Returns the negation of c. The value passed as c0 is overwritten and never read.
    if (c)
      c0=false;
    else
      c0=true;
    return c0;
  }
  //Dropdown menu
  public void menu(int x, int y, int w, String c){
    // Draws the open dropdown with its left edge at x and top at y, w wide, one 20-pixel row per
    // label. For example, the 11 Hide/Show labels give a box 11*20+5 = 225 tall starting at y+15.
    items = split(c,',');
    fill(255);
    stroke(0);
    rect(x, y+15, w, (items.length*20)+5);
    strokeWeight(2);
    // File rows act on a click instead of storing a checked state.
    if (fileCheck[0]==1) {
      fill(255);
      stroke(0);
      strokeWeight(2);
      // Save writes the current offscreen buffer to name and closes the File menu.
      if (zone(0,y+15,x+w, y+35,true)) {
        if (mouseClick) {
          offscreen.save(name);
          fileCheck[0]=0;
        }
      }
      fill(0);
      text(items[0],x+25,y+30);
      //Load
      if (zone(0,y+35,x+w, y+55,true)) {
        if (mouseClick) {
          loadSkin();
          fileCheck[0]=0;
        }
      }
      fill(0);
      text(items[1],x+25,y+50);
      //AutoLoad
      if (autoLoad) {
        if (zone(x,y+55,x+w, y+75,true)){
          if (mouseClick) {
            autoLoad=false;
            // Clearing the click keeps the same click from acting on any other row later in this
            // frame.
            mouseClick=false;
          }
        }
        stroke(0);
        line(x+7,y+64,x+10,y+71);
        line(x+10,y+71,x+18,y+60);
        fill(0);
        loadSkin();
      }
      else {
        if (zone(x,y+55,x+w, y+75,true)){
          if (mouseClick){
            autoLoad=true;
            mouseClick=false;
          }
        }
      }
      fill(0);
      text(items[2],x+25,y+70);
    }
    // Row loop shared by the other menus. Only the block whose array has slot 0 set does anything,
    // and bar() keeps at most one slot 0 set, so row i reads slot i of the open menu's array. Row
    // i covers y from i*20-5 to i*20+15, since every menu here is opened with y 0.
    for (int i=1; i<items.length +1; i++) {

      //Hide
      if (configShowCheck[0]==1) {
        stroke(0);
        fill(255);
        if (configShowCheck[i]==1)
          state=true;
        else
          state=false;
        // check() returns the row's new state, flipping it only on a click this frame. The result
        // is stored, so renderPony() sees it on the next frame.
        if (check(x-1,i*20-5,w+1,state)){
          configShowCheck[i]=1;
          stroke(0);
          line(x+7,i*20+4,x+10,i*20+11);
          line(x+10,i*20+11,x+18,i*20);
        }
        else
          configShowCheck[i]=0;
        fill(0);
        text(items[i-1],x+25,y+i*20+10);
      }

      //Grid
      if (configGridCheck[0]==1 && configGridCheck[i]>1 /*part hidden*/){
        stroke(64);
        noFill();
        if (configGridCheck[i]==3){
          stroke(0);
          line(x+7,i*20+4,x+10,i*20+11);
          line(x+10,i*20+11,x+18,i*20);
        }
        fill(64);
        text(items[i-1],x+25,y+i*20+10);
      }

      // Rows for shown parts toggle between 0 and 1 in the same way as the Hide/Show rows.
      if (configGridCheck[0]==1 && configGridCheck[i]<2) {
        if (configGridCheck[i]==1)
          state=true;
        else
          state=false;
        fill(255);
        stroke(0);
        if (check(x,i*20-5,w,state)){
          configGridCheck[i]=1;
          stroke(0);
          line(x+7,i*20+4,x+10,i*20+11);
          line(x+10,i*20+11,x+18,i*20);
        }
        else
          configGridCheck[i]=0;
        fill(0);
        text(items[i-1],x+25,y+i*20+10);
      }

      //Outline
      if (configBoxCheck[0]==1 && configBoxCheck[i]<2) {
        if (configBoxCheck[i]==1)
          state=true;
        else
          state=false;
        fill(255);
        stroke(0);
        if (check(x,i*20-5,w,state)){
          configBoxCheck[i]=1;
          stroke(0);
          line(x+7,i*20+4,x+10,i*20+11);
          line(x+10,i*20+11,x+18,i*20);
        }
        else
          configBoxCheck[i]=0;
        fill(0);
        text(items[i-1],x+25,y+i*20+10);
      }

      //Race
      if (configRaceRadio[0]==1 && configRaceRadio[i]<2) {
        if (configRaceRadio[i]==1)
          state=true;
        else
          state=false;
        // check() is true for the selected row when it is not clicked, and for an unselected row
        // when it is clicked. Clearing all four slots before setting this one keeps exactly one
        // race selected. Clicking the already selected row returns false and leaves the selection
        // as it was.
        if (check(x,i*20-5,w,state)){
          raceRadioButtonReset();
          configRaceRadio[i]=1;
          stroke(0);
          fill(0);
          ellipse(x+12,i*20+4,5,5);
        }
        noFill();
        stroke(0);
        // The ring is drawn for every row; the dot only for the selected one.
        ellipse(x+12,i*20+4,10,10);
        fill(0);
        text(items[i-1],x+25,y+i*20+10);
      }
    }
  }

  //Reset radio buttons
  public void raceRadioButtonReset(){
    // Slot 0, the Race menu's open flag, is left untouched so the menu stays open.
    configRaceRadio[1]=0;
    configRaceRadio[2]=0;
    configRaceRadio[3]=0;
    configRaceRadio[4]=0;
  }

  //Menu zones
  public boolean check(int x,int y,int w,boolean c){
    // Treats a 20-pixel-tall row as a checkbox. It returns c unchanged unless the row was clicked
    // this frame, in which case it returns !c. The zone() call also highlights the row on hover.
    if (c) {
      if (zone(x,y, x+w,y+20,true)) {
        if (mouseClick)
          return false;
        else
          return true;
      }
      else
        return true;
    }
    else {
      if (zone(x,y, x+w,y+20,true)) {
        if (mouseClick)
          return true;
        else
          return false;
      }
      else
        return false;
    }
  }

  //Dropdown Menus
  public void dropDown(){
    //File
    fill(0);
    // Each header draws its label and an arrow. When its slot 0 is 1 the arrow points down and the
    // menu follows; otherwise it points right. The x positions line up with the click zones in
    // bar().
    text("File",11,13);
    if (fileCheck[0]==1) {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(2,7,6,12,11,7);
      menu(0,0,100,fileItems);
    }
    else {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(4, 1,
      4, 12,
      9, 7);
    }
    //Hide
    fill(0);
    text("Hide/Show",51,13);
    if (configShowCheck[0]==1) {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(42,7,46,12,51,7);
      menu(40,0,100,configShowItems);
    }
    else {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(44, 1,
      44, 12,
      49, 7);
    }
    //Grid
    fill(0);
    text("Grid",142,13);
    if (configGridCheck[0]==1) {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(131,7,136,12,141,7);
      menu(130,0,100,configGridItems);
    }
    else {
      strokeWeight(1);
      fill(0);
      noStroke();
      triangle(133, 1,
      133, 12,
      138, 7);
    }
    //Race
    fill(0);
    text("Race",192,13);
    if (configRaceRadio[0]==1) {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(181,7,186,12,191,7);
      menu(178,0,100,configRaceItems);
    }
    else {
      strokeWeight(1);
      fill(0);
      noStroke();
      triangle(183, 1,
      183, 12,
      188, 7);
    }
    //BBox
    fill(0);
    text("Outline",240,13);
    if (configBoxCheck[0]==1) {
      strokeWeight(1);
      stroke(0);
      fill(0);
      triangle(227,7,232,12,239,7);
      menu(226,0,100,configBoxItems);
    }
    else {
      strokeWeight(1);
      fill(0);
      noStroke();
      triangle(229, 1,
      229, 12,
      236, 7);
    }
  }

  //Menu Bar
  public void bar(){
    //Zones
    //File
    if (mouseClick && zone(0,0,40, 15,true)){
      if (fileCheck[0]==1)
        fileCheck[0]=0;
      else{
        resetBar();
        fileCheck[0]=1;
      }
    }
    //Hide
    if (mouseClick && zone(40,0,130, 15,true)){
      if (configShowCheck[0]==1)
        configShowCheck[0]=0;
      else{
        resetBar();
        configShowCheck[0]=1;
      }
    }
    //Grid
    if (mouseClick && zone(130,0,175, 15,true)){
      if (configGridCheck[0]==1)
        configGridCheck[0]=0;
      else{
        resetBar();
        configGridCheck[0]=1;
      }
    }
    //Race
    if (mouseClick && zone(175,0,226, 15,true)){
      if (configRaceRadio[0]==1)
        configRaceRadio[0]=0;
      else{
        resetBar();
        configRaceRadio[0]=1;
      }
    }
    //Box
    if (mouseClick && zone(226,0,292, 15,true)){
      if (configBoxCheck[0]==1)
        configBoxCheck[0]=0;
      else{
        resetBar();
        configBoxCheck[0]=1;
      }
    }

    //Menu
    dropDown();

    // configMenu records whether any menu is open after this frame's clicks.
    if (fileCheck[0]==1||
    configShowCheck[0]==1||
    configGridCheck[0]==1||
    configRaceRadio[0]==1||
    configBoxCheck[0]==1)
    configMenu=true;
    else
    configMenu=false;
  }
  //Reset Menu
  public void resetBar(){
    //File
    fileCheck[0]=0;
    //Hide
    configShowCheck[0]=0;
    //Grid
    configGridCheck[0]=0;
    //Box
    configBoxCheck[0]=0;
    //Race
    configRaceRadio[0]=0;
  }

  //Bounding Box
  public void outlinePony(){
    // Wireframe guide boxes in the model frame, each centred on its translate() point. For
    // example, the 64x128x64 body box spans -32..32 in X, -64..64 in Y and -32..32 in Z.
    stroke(0);
    noFill();
    strokeWeight(2);

    //Total
    box(64,128,64);

    //Head
    pushMatrix();
    // The head gets two boxes: 64 per side around the head tiles, and 72 per side around the mane,
    // whose tiles are 9 units wide instead of 8.
    translate(0,-64,64);
    box(72,72,72);
    popMatrix();

    pushMatrix();
    translate(0,-64,64);
    box(64,64,64);
    popMatrix();

    //Legs
    pushMatrix();
    // Four leg boxes, 96 deep and centred at z -80, reaching from -32 down to -128, the range the
    // leg tiles cover.
    translate(-16,32,-80);
    box(32,32,96);
    popMatrix();

    pushMatrix();
    translate(16,32,-80);
    box(32,32,96);
    popMatrix();

    pushMatrix();
    translate(-16,-40,-80);
    box(32,32,96);
    popMatrix();

    pushMatrix();
    translate(16,-40,-80);
    box(32,32,96);
    popMatrix();

    //Tail
    pushMatrix();
    // Same translate and rotateX as renderPony() uses for TailS(), so this box follows that tail's
    // 60-degree tilt. The extra z -4 shifts the box inside the tilted frame.
    translate(0,70,24);
    rotateX(-PI/3.0f);
    translate(0,0,-4);
    box(16,16,64);
    popMatrix();

    //Long tail
    pushMatrix();
    // Box around TailL(): 128 deep and centred at z -16, covering -80..48.
    translate(0,96,-16);
    box(32,32,128);
    popMatrix();

    //Ears
    pushMatrix();
    translate(24,-48,104);
    box(16,16,16);
    popMatrix();

    pushMatrix();
    translate(-24,-48,104);
    box(16,16,16);
    popMatrix();

    //Horn
    if (configRaceRadio[3]==1||configRaceRadio[4]==1) {
      pushMatrix();
      translate(0,-100,108);
      rotateX(PI/6.0f);
      box(8,8,40);
      popMatrix();
    }

    //Wings
    if (configRaceRadio[2]==1||configRaceRadio[4]==1) {
      line(-48,-32, 24,-48, 16, 24);
      line(-48,16, 24,-48, 16, 8);
      line(-48,16, 8,-48, 32, 8);
      line(-48,32, 8,-48, 32, -8);
      line(-48,32, -8,-48, 16, -8);
      line(-48,16, -8,-48, 16, -24);
      line(-48,16, -24,-48, -32, -24);
      line(-48,-32, -24,-48, -32, 24);
      line(-32,-32, 24,-32, 16, 24);
      line(-32,16, 24,-32, 16, 8);
      line(-32,16, 8,-32, 32, 8);
      line(-32,32, 8,-32, 32, -8);
      line(-32,32, -8,-32, 16, -8);
      line(-32,16, -8,-32, 16, -24);
      line(-32,16, -24,-32, -32, -24);
      line(-32,-32, -24,-32, -32, 24);

      // These segments join matching corners of the x = -48 and x = -32 outlines; the block at 677
      // does the same for +48 and +32.
      line(-48,-32, 24,-32, -32, 24);
      line(-48,16, 24,-32, 16, 24);
      line(-48,16, 8,-32, 16, 8);
      line(-48,32, 8,-32, 32, 8);
      line(-48,32, -8,-32, 32, -8);
      line(-48,16, -24,-32, 16, -24);
      line(-48,-32, -24,-32, -32, -24);

      line(48,-32, 24,48, 16, 24);
      line(48,16, 24,48, 16, 8);
      line(48,16, 8,48, 32, 8);
      line(48,32, 8,48, 32, -8);
      line(48,32, -8,48, 16, -8);
      line(48,16, -8,48, 16, -24);
      line(48,16, -24,48, -32, -24);
      line(48,-32, -24,48, -32, 24);
      line(32,-32, 24,32, 16, 24);
      line(32,16, 24,32, 16, 8);
      line(32,16, 8,32, 32, 8);
      line(32,32, 8,32, 32, -8);
      line(32,32, -8,32, 16, -8);
      line(32,16, -8,32, 16, -24);
      line(32,16, -24,32, -32, -24);
      line(32,-32, -24,32, -32, 24);

      line(48,-32, 24,32, -32, 24);
      line(48,16, 24,32, 16, 24);
      line(48,16, 8,32, 16, 8);
      line(48,32, 8,32, 32, 8);
      line(48,32, -8,32, 32, -8);
      line(48,16, -24,32, 16, -24);
      line(48,-32, -24,32, -32, -24);

    }
  }

  //Render Model
  public void renderPony(){
    //Body
    noStroke();
    // Every part follows one pattern: reset stroke, draw the part with a black grid if its grid
    // state is 1 or 3, then call GridOn(). A hidden part instead gets GridOff(), so the Grid menu
    // shows it greyed. Slot numbers match the Hide/Show and Grid labels.
    if (configShowCheck[1]!=0){
      if (configGridCheck[1]==1||configGridCheck[1]==3)
        stroke(0);
      body();
      GridOn(1);
    }
    else
      GridOff(1);
    //Head
    noStroke();
    if (configShowCheck[2]!=0){
      if (configGridCheck[2]==1||configGridCheck[2]==3)
        stroke(0);
      head();
      GridOn(2);
    }
    else
      GridOff(2);
    //LegsLeft
    noStroke();
    if (configShowCheck[3]!=0){
      if (configGridCheck[3]==1||configGridCheck[3]==3)
        stroke(0);
      // Left Legs draws both left legs. The hind one reads the same texels with a y offset of 72.
      legHL();
      legFL();
      GridOn(3);
    }
    else
      GridOff(3);
    //LegsRight
    noStroke();
    if (configShowCheck[4]!=0){
      if (configGridCheck[4]==1||configGridCheck[4]==3)
        stroke(0);
      legHR();
      legFR();
      GridOn(4);
    }
    else
      GridOff(4);
    //Ears
    noStroke();
    if (configShowCheck[5]!=0){
      if (configGridCheck[5]==1||configGridCheck[5]==3)
        stroke(0);
      earL();
      earR();
      GridOn(5);
    }
    else
      GridOff(5);
    //TailS
    pushMatrix();
    // The short tail is drawn in its own frame, tilted 60 degrees about X around the point
    // (0,70,24), matching the outline's tail box.
    translate(0,70,24);
    rotateX(-PI/3.0f);
    noStroke();
    if (configShowCheck[6]!=0){
      if (configGridCheck[6]==1||configGridCheck[6]==3)
        stroke(0);
      TailS();
      GridOn(6);
    }
    else
      GridOff(6);
    popMatrix();
    //TailL
    noStroke();
    if (configShowCheck[7]!=0){
      if (configGridCheck[7]==1||configGridCheck[7]==3)
        stroke(0);
      TailL();
      GridOn(7);
    }
    else
      GridOff(7);
    //Mane
    noStroke();
    if (configShowCheck[8]!=0){
      if (configGridCheck[8]==1||configGridCheck[8]==3)
        stroke(0);
      else
        noStroke();
      mane();
      GridOn(8);
    }
    else
      GridOff(8);
    // Wings
    if (configRaceRadio[2]==1||configRaceRadio[4]==1){
      //RWing
      if (configShowCheck[9]!=0){
        if (configGridCheck[9]==1||configGridCheck[9]==3)
          stroke(0);
        else
          noStroke();
        // Wings are drawn only for Pegasus or Alicorn. For other races, grid slots 9 and 10 are
        // not updated and keep their last value.
        RWing();
        GridOn(9);
      }
      else
      GridOff(9);
      //LWing
      if (configShowCheck[10]!=0){
        if (configGridCheck[10]==1||configGridCheck[10]==3)
          stroke(0);
        else
          noStroke();
        LWing();
        GridOn(10);
      }
      else
      GridOff(10);
    }
    //Horn
    if (configRaceRadio[3]==1||configRaceRadio[4]==1){
      // Horn only for Unicorn or Alicorn. Its tiles sit in the same tilted frame as the outline's
      // horn box.
      if (configShowCheck[11]!=0){
        if (configGridCheck[11]==1||configGridCheck[11]==3)
          stroke(0);
        else
          noStroke();
        pushMatrix();
        translate(0,-100,108);
        rotateX(PI/6.0f);
        horn();
        popMatrix();
        GridOn(11);
      }
      else
      GridOff(11);
    }
  }

  /**
   * Left wing as flat tiles at x -44 and -48, sampled from texture columns 56..63, rows 16..25. In
   * every block the inner loop steps one 8-unit tile along one axis per texel, and the outer step
   * returns to the run's start and moves one tile over for the next texel column.
   */
  public void LWing(){
    pushMatrix();
    translate(-44,12,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        // (23-x)*64 - y + 63 reads row 23-x, column 63-y. For x=0, y=0 that is 23*64+63 = 1535.
        fill(offscreen.pixels[(23-x)*64-y+63]);
        box(8,8,0);
        translate(0,-8,0);
      }
      // translate(8,48,0) undoes the six -8 Y steps (6*8 = 48) and moves one tile along X.
      translate(8,48,0);
    }
    popMatrix();

    pushMatrix();
    translate(-44,28,8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(25-x)*64-y+63]);
        box(8,8,0);
        translate(0,-8,0);
      }
      // 16 = 2*8 undoes the two inner steps of this shorter run.
      translate(8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(-44,12,-24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        // The block at z -24 reads columns 58..59 left to right, while the block at z 24 reads
        // columns 63..62 right to left.
        fill(offscreen.pixels[(23-x)*64+y+58]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(8,48,0);
    }
    popMatrix();

    pushMatrix();
    translate(-44,28,-8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(25-x)*64+y+58]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(-44,-32,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        // box(8,0,8) lies in the XZ plane, so these tiles form horizontal faces. The three blocks
        // at z 20, 4 and -12 repeat the same 2x2 texels.
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-44,-32,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-44,-32,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-44,16,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-44,32,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-44,16,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-48,-28,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        // box(0,8,8) lies in the YZ plane, so these tiles face sideways at x -48 and read rows
        // 18..23. The middle block reads rows 18..25, stepping eight tiles and resetting by 64.
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-48,-8);
    }
    popMatrix();

    pushMatrix();
    translate(-48,-28,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-64,-8);
    }
    popMatrix();

    pushMatrix();
    translate(-48,-28,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-48,-8);
    }
    popMatrix();
  }

  /**
   * Same texel indices and tile sizes as LWing(), with the x offsets negated and the outer step
   * going -8 along X instead of +8.
   */
  public void RWing(){
    pushMatrix();
    translate(44,12,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(23-x)*64-y+63]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,48,0);
    }
    popMatrix();

    pushMatrix();
    translate(44,28,8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(25-x)*64-y+63]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(44,12,-24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(23-x)*64+y+58]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,48,0);
    }
    popMatrix();

    pushMatrix();
    translate(44,28,-8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(25-x)*64+y+58]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(44,-32,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(44,-32,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(44,-32,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+58]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(44,16,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(44,32,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(44,16,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(16+x)*64+y+60]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(48,-28,20);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-48,-8);
    }
    popMatrix();

    pushMatrix();
    translate(48,-28,4);
    for (int y=0; y<2; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-64,-8);
    }
    popMatrix();

    pushMatrix();
    translate(48,-28,-12);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(18+x)*64+y+56]);
        box(0,8,8);
        translate(0,8,0);
      }
      translate(0,-48,-8);
    }
    popMatrix();
  }

  /**
   * Horn as a column of five tiles on each of four sides, reading texture columns 56..59 and rows
   * 1..5. A single cap tile at index 57 (row 0, column 57) sits at z 20.
   */
  public void horn(){
    pushMatrix();
    translate(0,0,20);
    fill(offscreen.pixels[57]);
    box(8,8,0);
    popMatrix();

    pushMatrix();
    translate(0,-4,16);
    for (int y=0; y<5; y++) {
      // 64 + y*64 + 57 walks down column 57 from row 1: y=0 gives 121 and y=4 gives 377.
      fill(offscreen.pixels[64+y*64+57]);
      box(8,0,8);
      translate(0,0,-8);
    }
    translate(-8,0,40);
    popMatrix();

    pushMatrix();
    translate(0,4,16);
    for (int y=0; y<5; y++) {
      fill(offscreen.pixels[64+y*64+59]);
      box(8,0,8);
      translate(0,0,-8);
    }
    translate(-8,0,40);
    popMatrix();

    pushMatrix();
    translate(-4,0,16);
    for (int y=0; y<5; y++) {
      fill(offscreen.pixels[64+y*64+58]);
      box(0,8,8);
      translate(0,0,-8);
    }
    translate(0,-8,40);
    popMatrix();

    pushMatrix();
    translate(4,0,16);
    for (int y=0; y<5; y++) {
      fill(offscreen.pixels[64+y*64+56]);
      box(0,8,8);
      translate(0,0,-8);
    }
    translate(0,-8,40);
    popMatrix();
  }

  /**
   * Right ear as five 2x2-texel faces from texture columns 12..19, rows 16..19, placed around
   * (28,-44,108).
   */
  public void earR(){
    pushMatrix();
    translate(28,-44,112);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[14+(16+x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(16,-44,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[17+(18+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(32,-44,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[12+(18+x)*64+y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(28,-56,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[14+(18+x)*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(28,-40,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[19+(18+x)*64-y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

  }

  /**
   * Same texel reads as earR(), with every x position shifted by -48, so the two ears are
   * translated copies of each other.
   */
  public void earL(){
    pushMatrix();
    translate(-20,-44,112);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[14+(16+x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,16,0);
    }
    popMatrix();

    pushMatrix();
    translate(-32,-44,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[17+(18+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(-16,-44,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[12+(18+x)*64+y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(-20,-56,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[14+(18+x)*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();

    pushMatrix();
    translate(-20,-40,108);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[19+(18+x)*64-y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,16);
    }
    popMatrix();
  }

  /**
   * Short tail, drawn in the tilted frame set up by renderPony(). It has side faces at x ±8 and
   * faces at y -8 and 8, sampled from texture columns 32..37 and rows 0..7.
   */
  public void TailS(){
    pushMatrix();
    translate(8,4,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        // (1-x)*64 - y + 37 reads rows upward: x=0, y=0 is row 1, column 37 (index 101), and x=1
        // is row 0 (index 37).
        fill(offscreen.pixels[(1-x)*64-y+37]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(8,4,8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(2+x)*64-y+35]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,48);
    }
    popMatrix();

    pushMatrix();
    translate(-8,4,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<2; x++) {
        fill(offscreen.pixels[(1-x)*64-y+37]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,16);
    }
    popMatrix();

    pushMatrix();
    translate(-8,4,8);
    for (int y=0; y<2; y++) {
      for (int x=0; x<6; x++) {
        fill(offscreen.pixels[(2+x)*64-y+35]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,48);
    }
    popMatrix();

    pushMatrix();
    translate(4,-8,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(4,8,24);
    for (int y=0; y<2; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();
  }

  /**
   * Long tail, with end caps at z 48 and -80 and side faces in two 8-tile runs starting at z 44
   * and -20. Each run repeats the same texels from columns 32..39, rows 0..7.
   */
  public void TailL(){
    pushMatrix();
    translate(12,108,48);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[32+(4-x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(12,108,-80);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[32+(4-x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(16,108,44);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        // 39 + x*64 - y: x=0, y=0 is index 39 (row 0, column 39), and y walks the columns leftward
        // down to 36.
        fill(offscreen.pixels[39+(x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(16,108,-20);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[39+(x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(-16,108,44);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[39+(x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(-16,108,-20);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[39+(x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    // Faces at y 112 and 80 bound the tail along Y, one pair for each of the two runs.
    pushMatrix();
    translate(12,112,44);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(12,112,-20);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(12,80,44);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(12,80,-20);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(x)*64+y+32]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();
  }

  /**
   * Front left leg. Caps read rows 16..19 and four 12-tile side faces read rows 20..31, all within
   * columns 40..55. Each side run covers z -36 down to -124.
   */
  public void legFL(){
    pushMatrix();
    translate(-4,-28,-32);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        // x*64 + 16*64 starts at row 16: x=0, y=0 is 1024+47 = 1071 (row 16, column 47).
        fill(offscreen.pixels[-y+x*64+16*64+47]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(-4,-52,-128);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[-y+(19-x)*64+51]);
        box(8,8,0);
        translate(0,8,0);
      }
      translate(-8,-32,0);
    }
    popMatrix();

    pushMatrix();
    translate(-4,-56,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+47]);
        box(8,0,8);
        translate(0,0,-8);
      }
      // 96 = 12*8 returns to the top of the run after twelve -8 Z steps.
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(-4,-24,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[y+(20+x)*64+52]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(-32,-52,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+43]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();

    pushMatrix();
    translate(0,-52,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[(20+x)*64+y+48]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();
  }

  /**
   * Front right leg at x 28 (the left legs use -4). The caps and XZ-plane faces read their columns
   * in the reverse order of legFL(). The YZ-plane faces use the same indices.
   */
  public void legFR(){
    pushMatrix();
    translate(28,-28,-32);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[y+x*64+16*64+44]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,-52,-128);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[y+(19-x)*64+48]);
        box(8,8,0);
        translate(0,8,0);
      }
      translate(-8,-32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,-56,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[y+(20+x)*64+44]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(28,-24,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+55]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(32,-52,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+43]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();

    pushMatrix();
    translate(0,-52,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[y+(20+x)*64+48]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();
  }

  /**
   * Hind left leg: the same texel reads as legFL(), with every y position 72 units higher.
   */
  public void legHL(){
    pushMatrix();
    translate(-4,44,-32);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[-y+x*64+16*64+47]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(-4,20,-128);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[-y+(19-x)*64+51]);
        box(8,8,0);
        translate(0,8,0);
      }
      translate(-8,-32,0);
    }
    popMatrix();

    pushMatrix();
    translate(-4,16,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+47]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(-4,48,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[y+(20+x)*64+52]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(-32,20,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+43]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();

    pushMatrix();
    translate(0,20,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[(y+(20+x)*64)+48]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();
  }

  /**
   * Hind right leg: the texel reads of legFR(), shifted 72 in y.
   */
  public void legHR(){
    pushMatrix();
    translate(28,44,-32);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[y+x*64+16*64+44]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,20,-128);
    for (int y=0; y<4; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[y+(19-x)*64+48]);
        box(8,8,0);
        translate(0,8,0);
      }
      translate(-8,-32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,16,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[y+(20+x)*64+44]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(28,48,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+55]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,96);
    }
    popMatrix();

    pushMatrix();
    translate(32,20,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[-y+(20+x)*64+43]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();

    pushMatrix();
    translate(0,20,-36);
    for (int y=0; y<4; y++) {
      for (int x=0; x<12; x++) {
        fill(offscreen.pixels[(y+(20+x)*64)+48]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,8,96);
    }
    popMatrix();
  }

  /**
   * Mane as a 72-unit shell of 9-unit tiles around the 64-unit head, sampled from texture columns
   * 32..63, rows 0..15.
   */
  public void mane(){
    pushMatrix();
    translate(32,-33,100);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[x*64+y+40]);
        box(9,9,0);
        translate(0,-9,0);
      }
      // 72 = 8*9 resets the eight -9 Y steps.
      translate(-9,72,0);
    }
    popMatrix();

    pushMatrix();
    translate(32,-33,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[x*64+y+48]);
        box(9,9,0);
        translate(0,-9,0);
      }
      translate(-9,72,0);
    }
    popMatrix();

    pushMatrix();
    translate(-36,-33,96);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[55+(8+x)*64-y]);
        box(0,9,9);
        translate(0,0,-9);
      }
      translate(0,-9,72);
    }
    popMatrix();

    pushMatrix();
    translate(36,-33,96);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[32+(8+x)*64+y]);
        box(0,9,9);
        translate(0,0,-9);
      }
      translate(0,-9,72);
    }
    popMatrix();

    pushMatrix();
    translate(32,-100,96);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        // Top-face texels equal to color(bg) are left unfilled, so those tiles of the mane top are
        // see-through. The other faces are always filled.
        if (offscreen.pixels[40+(8+x)*64+y]==color(bg)) {
          noFill();
        }
        else {
            fill(offscreen.pixels[40+(8+x)*64+y]);
        }
        box(9,0,9);
        translate(0,0,-9);
      }
      translate(-9,0,72);
    }
    popMatrix();

    pushMatrix();
    translate(32,-28,96);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[63+(8+x)*64-y]);
        box(9,0,9);
        translate(0,0,-9);
      }
      translate(-9,0,72);
    }
    popMatrix();
  }

  /**
   * Head as a 64-unit cube of 8-unit tiles centred at (0,-64,64). It has XY-plane faces at z 96
   * and 32, sides at x ±32, and XZ-plane faces at y -96 and -32, sampled from texture columns
   * 0..31, rows 0..15.
   */
  public void head(){
    pushMatrix();
    translate(28, -36, 96);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        // Row x, column y+8: x=0, y=0 is index 8. The inner loop walks rows down -Y and the outer
        // loop walks columns along -X.
        fill(offscreen.pixels[x*64+y+8]);
        box(8,8,0);
        translate(0,-8,0);
      }
      // translate(-8,64,0) undoes eight -8 Y steps and moves one tile along -X.
      translate(-8,64, 0);
    }
    popMatrix();

    pushMatrix();
    translate(28,-36,32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[16+(7-x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,64,0);
    }
    popMatrix();

    pushMatrix();
    translate(-32,-36,92);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[23+(8+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(32,-36,92);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[(8+x)*64+y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(28,-96,92);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[8+(8+x)*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(28,-32,92);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[31+(8+x)*64-y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();
  }

  /**
   * Torso tiles around the 64x128x64 outline box. It has XZ-plane faces at y -64, -32 and 64,
   * YZ-plane faces at x -32 and 32, and XY-plane faces at z 32 and -32. Texels come mostly from
   * rows 16..27, plus rows 0..7 at columns 24..31.
   */
  public void body(){
    pushMatrix();
    translate(28,-64,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        // 20 + (20+x)*64 + y: x=0, y=0 reads row 20, column 20 (index 1300).
        fill(offscreen.pixels[20+(20+x)*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(-28,-32,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[32+(20+x)*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      // This face steps +8 along X where the others step -8, so its texel columns run the opposite
      // way across the surface.
      translate(8,0,64);
    }
    popMatrix();

    pushMatrix();
    translate(-32,-36,28);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[31+(20+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(32,-36,28);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[16+(20+x)*64+y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(32,60,28);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[3+(20+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(-32,60,28);
    for (int y=0; y<4; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[3+(20+x)*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(28,-36,32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[20+(16+x)*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,60,32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<4; x++) {
        // These reads cover rows 0..3. The 8-row blocks below read rows 0..7 of the same columns
        // 24..31.
        fill(offscreen.pixels[24+x*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,28,32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[24+x*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,64,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,-60,-32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<4; x++) {
        // (19-x) walks rows 19 down to 16 while the inner step goes +8 along Y, so this face reads
        // its texels bottom-up.
        fill(offscreen.pixels[28+(19-x)*64+y]);
        box(8,8,0);
        translate(0,8,0);
      }
      translate(-8,-32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,60,-32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<4; x++) {
        fill(offscreen.pixels[24+x*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,32,0);
    }
    popMatrix();

    pushMatrix();
    translate(28,28,-32);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[24+x*64+y]);
        box(8,8,0);
        translate(0,-8,0);
      }
      translate(-8,64,0);
    }
    popMatrix();

    pushMatrix();
    translate(-32,28,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[31+x*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(32,28,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[31+x*64-y]);
        box(0,8,8);
        translate(0,0,-8);
      }
      translate(0,-8,64);
    }
    popMatrix();

    pushMatrix();
    translate(28,64,28);
    for (int y=0; y<8; y++) {
      for (int x=0; x<8; x++) {
        fill(offscreen.pixels[24+x*64+y]);
        box(8,0,8);
        translate(0,0,-8);
      }
      translate(-8,0,64);
    }
    popMatrix();
  }

  public static void main(String[] args) {
    // Starts the sketch by class name. The --bgcolor option sets the window colour around the
    // sketch area.
    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Pony_Preview" });
  }
}
