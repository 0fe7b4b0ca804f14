{"views": [
  {"name": "pdfview1", "type": "CustomView", "left": 0, "top": 0, "width": 320, "height": 350, "class": "de.donmanfred.PDFViewwrapper"},
  {"name": "btnprev2", "type": "Button", "left": 270, "top": 350, "width": 50, "height": 40, "text": "<", "textSize": 14},
  {"name": "btnnext", "type": "ImageView", "left": 220, "top": 350, "width": 50, "height": 40, "color": "#FF4CAF50"},
  {"name": "btnprev", "type": "ImageView", "left": 170, "top": 350, "width": 50, "height": 40, "color": "#FF8BC34A"},
  {"name": "btnup", "type": "ImageView", "left": 120, "top": 350, "width": 50, "height": 40, "color": "#FF03A9F4"},
  {"name": "btndown", "type": "ImageView", "left": 70, "top": 350, "width": 50, "height": 40, "color": "#FF3F51B5"},
  {"name": "btntrash", "type": "ImageView", "left": 20, "top": 350, "width": 50, "height": 40, "color": "#FFF44336"},
  {"name": "btnnext2", "type": "Button", "left": 270, "top": 390, "width": 50, "height": 40, "text": ">", "textSize": 14},
  {"name": "lbltotal", "type": "Label", "left": 220, "top": 390, "width": 50, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 12, "gravity": "CENTER", "color": "#FFF5F5F5"},
  {"name": "btnlarge", "type": "ImageView", "left": 170, "top": 390, "width": 50, "height": 40, "color": "#FFFF9800"},
  {"name": "btnassign", "type": "ImageView", "left": 120, "top": 390, "width": 50, "height": 40, "color": "#FF9C27B0"},
  {"name": "btnrowcounter", "type": "ImageView", "left": 70, "top": 390, "width": 50, "height": 40, "color": "#FF009688"},
  {"name": "lblzoom", "type": "Label", "left": 0, "top": 390, "width": 50, "height": 40, "text": "1.00", "textColor": "#FF212121", "textSize": 12, "gravity": "CENTER", "color": "#FFF5F5F5"},
  {"name": "dragh", "type": "ImageView", "left": 0, "top": 100, "width": 320, "height": 6, "color": "#80FF5722"},
  {"name": "dragv", "type": "ImageView", "left": 100, "top": 0, "width": 6, "height": 350, "color": "#80FF5722"},
  {"name": "btnassign2", "type": "Button", "left": 0, "top": 350, "width": 50, "height": 40, "text": "Assign", "textSize": 10, "visible": false},
  {"name": "btnlarge2", "type": "Button", "left": 50, "top": 350, "width": 50, "height": 40, "text": "Large", "textSize": 10, "visible": false}
]}
