{"views": [
  {"name": "imageslider1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 380, "color": "#00000000"},
  {"name": "prevbutton", "type": "Button", "left": 0, "top": 380, "width": 106, "height": 50, "text": "previous", "textSize": 14},
  {"name": "infolabel", "type": "Label", "left": 106, "top": 380, "width": 53, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "CENTER"},
  {"name": "maximize", "type": "Button", "left": 159, "top": 380, "width": 53, "height": 50, "text": "large", "textSize": 12},
  {"name": "nextbutton", "type": "Button", "left": 212, "top": 380, "width": 108, "height": 50, "text": "next", "textSize": 14}
]}
